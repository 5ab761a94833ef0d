select fl1.departureDate, min(o.price)
from Flight f
inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id
inner join Offer o on o.Flight_id = f._id
where f.ReturnFlightLeg_id is null
and f.numAdults = ? and f.numChildren = ? and f.numInfants = ? and f.comfortClass = ?
and fl1.departureIata = ? and fl1.arrivalIata = ?
and fl1.departureDate between ? and ?
group by f._id
