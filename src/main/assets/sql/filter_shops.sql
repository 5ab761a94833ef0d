select case when f.shopsActive = 1 and fs._id is null then 0 else 1 end, s._id, s.name, s.logo, s.weight, min(o.price)
from Offer o
inner join Shop s on s._id = o.Shop_id
left outer join Filter f on f.Flight_id = o.Flight_id
left outer join Filter_Shop fs on fs.Filter_id = o.Flight_id and fs.Shop_id = s._id
where o.Flight_id = ?
group by s._id
