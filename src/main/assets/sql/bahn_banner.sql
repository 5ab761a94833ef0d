select fl1.departureIata, fl1.arrivalIata, o.price, o.deeplink, o.bookingId
from Flight f
inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id
inner join Offer o on o.Flight_id = f._id
inner join Shop s on s._id = o.Shop_id
where f._id = ? and s.name like '%bahn%'
order by o.price asc
